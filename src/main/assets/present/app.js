'use strict';
// Admin page of the TV's Presentation mode. Talks to the TV's own API (same origin).

const TOKEN_KEY = 'presentToken';
const VIDEO_EXT = /\.(mp4|mkv|mov|webm|avi|3gp|3gpp|m4v)$/i;
const STATES = {
  idle: 'Starting', playing: 'Playing', paused: 'Paused', error: 'Error',
  empty: 'Nothing to present', not_on_screen: 'Not on screen'
};
const $ = (id) => document.getElementById(id);

let token = localStorage.getItem(TOKEN_KEY) || '';
let media = [];
let slides = [];
let dirty = false;

function el(tag, props, ...children) {
  const e = document.createElement(tag);
  Object.assign(e, props || {});
  for (const c of children) if (c != null) e.append(c);
  return e;
}

function notice(text, ok) {
  const n = $('notice');
  n.textContent = text || '';
  n.className = ok ? 'notice ok' : 'notice';
  n.hidden = !text;
  clearTimeout(notice.timer);
  if (text) notice.timer = setTimeout(() => { n.hidden = true; }, ok ? 3000 : 9000);
}

// Every call goes through here: adds the token, sends JSON, and turns the server's
// {"error"} or {"errors":[...]} answers into an Error with that text.
async function api(method, path, body, headers) {
  const h = Object.assign({}, headers);
  if (token) h.Authorization = 'Bearer ' + token;
  let payload = body;
  if (body != null && !(body instanceof Blob)) {
    h['Content-Type'] = 'application/json';
    payload = JSON.stringify(body);
  }
  const res = await fetch(path, { method, headers: h, body: payload, cache: 'no-store' });
  let data = {};
  try { data = await res.json(); } catch (e) { /* not JSON */ }
  if (res.status === 401 && path !== '/api/pair') showPairing();
  if (!res.ok) {
    const message = Array.isArray(data.errors) ? data.errors.join('\n')
      : (data.error || 'Request failed (HTTP ' + res.status + ')');
    const err = new Error(message);
    err.status = res.status;
    throw err;
  }
  return data;
}

// ---- pairing ----

function showPairing() {
  token = '';
  localStorage.removeItem(TOKEN_KEY);
  $('app').hidden = true;
  $('unpair').hidden = true;
  $('pair').hidden = false;
  $('pin').focus();
}

async function pair(e) {
  e.preventDefault();
  // The TV shows the code as "123 456"; the server wants the digits only.
  const pin = $('pin').value.replace(/\s+/g, '');
  try {
    const r = await api('POST', '/api/pair', { pin });
    token = r.token;
    localStorage.setItem(TOKEN_KEY, token);
    $('pin').value = '';
    notice('Paired with the TV.', true);
    start();
  } catch (err) {
    notice(err.message);
  }
}

async function loadInfo() {
  try {
    const i = await api('GET', '/api/info');
    $('device').textContent = [i.device, i.versionName ? 'v' + i.versionName : ''].filter(Boolean).join(' · ');
    $('urls').textContent = 'Open this page on any phone or computer on the same Wi-Fi: ' + (i.urls || []).join('  ·  ');
  } catch (err) {
    notice(err.message);
  }
}

// ---- media library ----

function fileUrl(id) {
  return '/api/media/' + encodeURIComponent(id) + '/file?token=' + encodeURIComponent(token);
}

function kindOf(m) {
  const type = m.mimeType || '';
  if (type.startsWith('video/')) return 'video';
  if (type.startsWith('image/')) return 'image';
  return VIDEO_EXT.test(m.displayName || '') ? 'video' : 'image';
}

function mediaName(id) {
  const m = media.find((x) => x.id === id);
  return m ? m.displayName : 'Missing media';
}

function size(bytes) {
  if (bytes >= 1048576) return (bytes / 1048576).toFixed(1) + ' MB';
  return Math.max(1, Math.round(bytes / 1024)) + ' KB';
}

async function loadMedia() {
  media = (await api('GET', '/api/media')).media || [];
  renderMedia();
  renderSlides();
}

function renderMedia() {
  const list = $('media');
  list.textContent = '';
  $('noMedia').hidden = media.length > 0;
  for (const m of media) {
    // Videos get a plain tile: the server has no range requests, which some browsers need to preview.
    const thumb = kindOf(m) === 'image'
      ? el('img', { className: 'thumb', src: fileUrl(m.id), alt: '', loading: 'lazy' })
      : el('div', { className: 'thumb', textContent: '▶ Video' });
    const add = el('button', { textContent: 'Add to playlist', className: 'ghost' });
    add.onclick = () => addSlide({ type: kindOf(m), mediaId: m.id, durationSec: kindOf(m) === 'video' ? 0 : 10 });
    const del = el('button', { textContent: 'Delete', className: 'danger' });
    del.onclick = () => deleteMedia(m);
    list.append(el('li', {}, thumb, el('div', { className: 'meta' },
      el('div', { className: 'name', textContent: m.displayName, title: m.displayName }),
      el('div', { className: 'muted small', textContent: size(m.sizeBytes) }),
      el('div', { className: 'row' }, add, del))));
  }
}

async function upload() {
  const input = $('file');
  const files = Array.from(input.files);
  input.value = '';
  const status = $('uploading');
  try {
    for (let i = 0; i < files.length; i++) {
      const f = files[i];
      status.hidden = false;
      status.textContent = 'Uploading ' + f.name + ' (' + (i + 1) + ' of ' + files.length + ')…';
      // The raw file as the body; the name travels URL-encoded in a header.
      await api('POST', '/api/media', f, { 'X-File-Name': encodeURIComponent(f.name), 'X-File-Type': f.type || '' });
    }
    if (files.length) notice(files.length === 1 ? 'Uploaded.' : files.length + ' files uploaded.', true);
  } catch (err) {
    notice(err.message);
  } finally {
    status.hidden = true;
    loadMedia().catch((err) => notice(err.message));
  }
}

async function deleteMedia(m) {
  if (!confirm('Delete "' + m.displayName + '"? Slides that use it are removed from the playlist too.')) return;
  try {
    await api('DELETE', '/api/media/' + encodeURIComponent(m.id));
    // The server drops the slides that used it; do the same here and keep other unsaved edits.
    slides = slides.filter((s) => s.mediaId !== m.id);
    notice('Deleted.', true);
    await loadMedia();
  } catch (err) {
    notice(err.message);
  }
}

// ---- playlist ----

function setDirty(value) {
  dirty = value;
  $('save').disabled = !value;
}

async function loadPlaylist() {
  slides = (await api('GET', '/api/playlist')).playlist.slides || [];
  setDirty(false);
  renderSlides();
}

function addSlide(fields) {
  slides.push(Object.assign({
    durationSec: 10, fitMode: 'contain', muted: true, enabled: true,
    webpageAutoScroll: true, webpageScrollSpeedPxPerSec: 40, webpageScrollPauseSec: 5
  }, fields));
  setDirty(true);
  renderSlides();
}

function field(label, input) {
  return el('label', {}, label, input);
}

function number(s, key, min, max) {
  const input = el('input', { type: 'number', min, max, step: 1, value: s[key] });
  // A bad value is sent as 0 so the server names the problem.
  input.oninput = () => { s[key] = parseInt(input.value, 10) || 0; setDirty(true); };
  return input;
}

function check(s, key) {
  const input = el('input', { type: 'checkbox', checked: !!s[key] });
  input.onchange = () => { s[key] = input.checked; setDirty(true); renderSlides(); };
  return input;
}

function select(options, value, onchange) {
  const input = el('select', {});
  for (const [v, text] of options) input.append(el('option', { value: v, textContent: text, selected: v === value }));
  input.onchange = () => { onchange(input.value); setDirty(true); renderSlides(); };
  return input;
}

function move(i, by) {
  const j = i + by;
  if (j < 0 || j >= slides.length) return;
  [slides[i], slides[j]] = [slides[j], slides[i]];
  setDirty(true);
  renderSlides();
}

function renderSlides() {
  const list = $('slides');
  list.textContent = '';
  $('noSlides').hidden = slides.length > 0;
  slides.forEach((s, i) => {
    const title = s.type === 'webpage' ? 'Webpage' : (s.type === 'video' ? 'Video' : 'Image') + ' · ' + mediaName(s.mediaId);
    const up = el('button', { className: 'icon', textContent: '↑', title: 'Move up', disabled: i === 0 });
    up.onclick = () => move(i, -1);
    const down = el('button', { className: 'icon', textContent: '↓', title: 'Move down', disabled: i === slides.length - 1 });
    down.onclick = () => move(i, 1);
    const remove = el('button', { className: 'danger', textContent: 'Remove' });
    remove.onclick = () => { slides.splice(i, 1); setDirty(true); renderSlides(); };

    const type = select([['image', 'Image'], ['video', 'Video'], ['webpage', 'Webpage']], s.type, (v) => { s.type = v; });
    const fields = el('div', { className: 'row' }, field('Type', type));
    if (s.type === 'webpage') {
      const url = el('input', { type: 'url', placeholder: 'https://example.com', value: s.url || '' });
      url.oninput = () => { s.url = url.value.trim(); setDirty(true); };
      fields.append(url);
    } else {
      const choices = media.filter((m) => kindOf(m) === s.type).map((m) => [m.id, m.displayName]);
      if (!choices.some(([id]) => id === s.mediaId)) choices.unshift([s.mediaId || '', s.mediaId ? mediaName(s.mediaId) : 'Choose media…']);
      fields.append(field('Media', select(choices, s.mediaId || '', (v) => { s.mediaId = v || null; })));
    }
    if (s.type !== 'video') fields.append(field('Seconds', number(s, 'durationSec', 1, 86400)));
    fields.append(field('Fit', select([['contain', 'Fit'], ['cover', 'Fill screen'], ['fill', 'Stretch']], s.fitMode || 'contain', (v) => { s.fitMode = v; })));
    if (s.type === 'video') fields.append(field('Muted', check(s, 'muted')));
    fields.append(field('Enabled', check(s, 'enabled')));

    const item = el('li', { className: s.enabled === false ? 'off' : '' },
      el('div', { className: 'row' }, el('span', { className: 'title grow', textContent: title }), up, down, remove), fields);
    if (s.type === 'webpage') {
      const scroll = el('div', { className: 'row' }, field('Auto-scroll', check(s, 'webpageAutoScroll')));
      if (s.webpageAutoScroll) {
        scroll.append(field('Speed (px/s)', number(s, 'webpageScrollSpeedPxPerSec', 5, 1000)),
          field('Wait (s)', number(s, 'webpageScrollPauseSec', 0, 300)));
      }
      item.append(scroll);
    }
    list.append(item);
  });
}

// What the server reads for a slide; new slides carry no id and get one from the server.
function wire(s) {
  const out = {
    type: s.type, durationSec: s.durationSec, fitMode: s.fitMode, muted: s.muted, loop: !!s.loop, enabled: s.enabled !== false,
    webpageAutoScroll: s.webpageAutoScroll, webpageScrollSpeedPxPerSec: s.webpageScrollSpeedPxPerSec,
    webpageScrollPauseSec: s.webpageScrollPauseSec
  };
  if (s.id) out.id = s.id;
  if (s.type === 'webpage') out.url = s.url || ''; else out.mediaId = s.mediaId || '';
  return out;
}

async function savePlaylist() {
  try {
    const r = await api('PUT', '/api/playlist', { slides: slides.map(wire) });
    slides = r.playlist.slides;
    setDirty(false);
    renderSlides();
    notice('Playlist saved. The TV starts it from the first slide.', true);
    pollStatus();
  } catch (err) {
    notice(err.message);
  }
}

// ---- playback ----

async function pollStatus() {
  if (!token) return;
  try {
    const p = (await api('GET', '/api/playback/status')).playback;
    let text = STATES[p.state] || p.state;
    if (p.available && p.slideCount > 0 && p.slideIndex >= 0) {
      text += ' · slide ' + (p.slideIndex + 1) + ' of ' + p.slideCount;
      if (p.mediaName || p.url) text += ' · ' + (p.mediaName || p.url);
    }
    if (p.error) text += ' — ' + p.error;
    $('status').textContent = text;
  } catch (err) {
    if (err.status !== 401) $('status').textContent = err.message;
  }
}

async function control(command) {
  try {
    await api('POST', '/api/playback/control', { command });
    setTimeout(pollStatus, 500);
  } catch (err) {
    notice(err.message);
  }
}

// ---- start ----

async function start() {
  $('pair').hidden = true;
  $('app').hidden = false;
  $('unpair').hidden = false;
  try {
    await Promise.all([loadMedia(), loadPlaylist()]);
    await pollStatus();
  } catch (err) {
    if (err.status !== 401) notice(err.message);
  }
}

$('pairForm').onsubmit = pair;
$('unpair').onclick = showPairing;
$('file').onchange = upload;
$('addWeb').onclick = () => addSlide({ type: 'webpage', url: '', durationSec: 20 });
$('save').onclick = savePlaylist;
document.querySelectorAll('[data-cmd]').forEach((b) => { b.onclick = () => control(b.dataset.cmd); });
window.addEventListener('beforeunload', (e) => { if (dirty) e.preventDefault(); });
setInterval(() => { if (!document.hidden) pollStatus(); }, 3000);

loadInfo();
if (token) start(); else showPairing();
